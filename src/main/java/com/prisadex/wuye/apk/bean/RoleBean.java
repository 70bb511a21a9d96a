/*
 * Holds one role assignment: company, estate and role names and ids, some string ids, and a nested
 * Fw holder. It is Serializable, so Java serialization can carry it whole. Only type can be
 * changed after creation.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class RoleBean implements Serializable {

    private String company_name;
    private String house_estate_name;
    private String role_name;
    private String type;
    /**
     * The numeric ids are long, apart from role_id, which is an int.
     */
    private long house_estate_id;
    private int role_id;
    private long staff_id;
    private long system_id;
    private long company_id;
    private String gs_id;
    private String xq_id;
    private String xq;
    private String gs;
    /**
     * It must stay Serializable, because a non-null value of a type that is not Serializable makes
     * serializing the whole RoleBean fail.
     */
    private Fw fw;

    public String getCompany_name() {
        return company_name;
    }

    public String getHouse_estate_name() {
        return house_estate_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getType() {
        return type;
    }

    /**
     * The only setter, so type is the one field code can replace on an existing instance.
     */
    public void setType(String type) {
        this.type = type;
    }

    public long getHouse_estate_id() {
        return house_estate_id;
    }

    public int getRole_id() {
        return role_id;
    }

    public long getStaff_id() {
        return staff_id;
    }

    public long getSystem_id() {
        return system_id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public String getGs_id() {
        return gs_id;
    }

    public String getXq_id() {
        return xq_id;
    }

    public String getXq() {
        return xq;
    }

    public String getGs() {
        return gs;
    }

    public Fw getFw() {
        return fw;
    }

    /**
     * It is static, so serializing it does not pull in a RoleBean instance. It holds five strings
     * and implements Serializable so it can travel inside its parent.
     */
    public static class Fw implements Serializable {

        private String ld;
        private String dy;
        private String lc;
        private String fh;
        private String yz;

        public String getLd() {
            return ld;
        }

        public String getDy() {
            return dy;
        }

        public String getLc() {
            return lc;
        }

        public String getFh() {
            return fh;
        }

        public String getYz() {
            return yz;
        }
    }
}
