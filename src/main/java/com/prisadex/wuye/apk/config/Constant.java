/*
 * Central table of network addresses: a few base roots plus endpoint URLs built by appending a
 * path to one of them. Every field is a static final String initialised from literals and other
 * such fields, so each one is a compile-time constant that the compiler inlines into the code that
 * uses it. A changed value therefore reaches only classes that are recompiled afterwards. The
 * class holds no state and has no methods, and declaration order matters only where one constant
 * refers to another.
 */
package com.prisadex.wuye.apk.config;

public class Constant
{
    
    /**
     * 服务器根地址
     */
    public static final String Product_servce = "http://property.example:8380/property-appserver";

    /**
     * Each endpoint in this group is built on Constant.Product_servce; because that is a constant,
     * each concatenation is folded at compile time into a single literal.
     */
    public static final String user_set = Constant.Product_servce + "/v1/auth/account/update_property_info";


    public static final String WEATHER = Constant.Product_servce + "/v1/weatherinfo"; // 获取天气信息

    public static final String LOGIN = Constant.Product_servce + "/v1/account/login_property";
    public static final String REGIST = Constant.Product_servce + "/v1/account/regist_property";
    public static final String GETCODE = Constant.Product_servce + "/v1/captcha/getcodepro";

    public static final String FORGETAMENT = Constant.Product_servce + "/v1/account/forget_property_user_pass";
    public static final String BluetoothList = Constant.Product_servce + "/v1/auth/account/property_bluetooth_estate";//蓝牙商品信息获取列表
    public static final String EstateActivitylist=Constant.Product_servce + "/v1/auth/getEstateActivitylist";//活动信息获取列表


    /**
     * 服务器图片地址
     */
    public static final String Service_pic = "http://property.example:80";
    /**
     * This root and the one above are standalone literals, not built on Product_servce, so
     * changing the app server root does not change them.
     */
    public static final String Service_PIC_UP = "http://property.example/property-wechat";
    public static final String Cell_Information=Constant.Product_servce + "/v1/auth/getEstateDetails";

    public static final String RepairList=Constant.Product_servce + "/v1/auth/getPropertyRepairlistPage";
    public static final String OwnerDetail=Constant.Product_servce + "/v1/auth/repairDetails";
    public static final String OwnerRepair=Constant.Product_servce + "/v1/auth/addRepair";

    /**
     * 上传物业业主意见
     */
    public static final String ComplainAdvise = Constant.Product_servce + "/v1/auth/addComplaintAdvise";

    public static final String ComplainList = Constant.Product_servce + "/v1/auth/complaintAdviselistPage";

    public static final String ComplainDetail = Constant.Product_servce + "/v1/auth/complaintAdviseDetails";

    /**
     * 更新接口
     */
    public static final String Update=Constant.SERVCE_WH+"/v1/upgradepro";
    /**
     * Update above reads this root before its declaration. The qualified name Constant.SERVCE_WH
     * avoids the illegal-forward-reference error that a bare name would raise, and because this is
     * a constant variable, Update still receives the full address rather than one starting with
     * null.
     */
    public static final String SERVCE_WH = "http://203.0.113.37/mallserver";
    public static final String ProcessedRepair= Constant.Product_servce + "/v1/auth/assignRepair";

    public static final String ComplaintAdviseReply= Constant.Product_servce + "/v1/auth/complaintAdviseReply";

    public static final String MaintenanceFunds= Constant.Product_servce + "/v1/auth/mfundsVoteProlistPage";
    public static final String MaintenanceFundsDetail= Constant.Product_servce + "/v1/auth/mfundsVoteProDetails";

    public static final String Unread_Info= Constant.Product_servce + "/v1/auth/homePageMessage";

    public static final String Unread_State= Constant.Product_servce + "/v1/auth/updatehomePageMessage";


    /**
     * Second server root: every constant from here to the end of the class appends an .ashx path
     * to it. The paths sit under /apiv4, except for Lift_GetBatch, which uses /apipc.
     */
    public   static final String Base_Lift="http://lift.example:7776";

    public   static final String   Login_Life=Base_Lift+"/apiv4/UserLogin.ashx";

    public   static final String   Summary_Life=Base_Lift+"/apiv4/GetYzLiftSummary.ashx";


    public   static final String  LiftStatus_List=Base_Lift+"/apiv4/GetLiftStatusList.ashx";


    public   static final String   Lift_List=Base_Lift+"/apiv4/GetLiftList.ashx";

    
    public   static final String   Lift_Info=Base_Lift+"/apiv4/GetLiftInfo.ashx";
    public   static final String   Lift_GetBatch= Base_Lift+"/apipc/GetBatchBaRunData.ashx";

    public   static final String   Lift_HistoryWbData=Base_Lift+"/apiv4/GetHistoryWbData.ashx";


    public   static final String   Lift_WbPlanByDay=Base_Lift+"/apiv4/GetWbPlanByDay.ashx";

    public   static final String   Lift_KrDetail=Base_Lift+"/apiv4/GetKrDetail.ashx";

    public   static final String   Lift_Wb_Detail=Base_Lift+"/apiv4/GetWbDetail.ashx";

    public   static final String   Lift_Rescue_List=Base_Lift+"/apiv4/GetKrList.ashx";

    public   static final String   Lift_Single_Rescue_List=Base_Lift+"/apiv4/GetLiftKrjyList.ashx";

    public   static final String   Lift_Wb_Person=Base_Lift+"/apiv4/GetWbPersonList.ashx";

    public   static final String   Lift_Wx_List=Base_Lift+"/apiv4/GetWxList.ashx";

    public   static final String   Lift_Wx_List_Single=Base_Lift+"/apiv4/GetLiftWxList.ashx";

    public   static final String   Lift_Healthy_List=Base_Lift+"/apiv4/GetLiftHealthyList.ashx";
    public   static final String   Lift_Healthy_Detail_List=Base_Lift+"/apiv4/GetLiftHealthyWarnList.ashx";


    public   static final String   Lift_Declare=Base_Lift+"/apiv4/AddLiftGz.ashx";
    public   static final String   Lift_Declare_List=Base_Lift+"/apiv4/GetGzList.ashx";
    public   static final String   Lift_Declare_Info=Base_Lift+"/apiv4/GetBzInfo.ashx";
    public   static final String   Lift_Add_Message=Base_Lift+"/apiv4/LeaveMessage.ashx";
    public   static final String   Lift_Message_List=Base_Lift+"/apiv4/GetLeaveMessage.ashx";
    public   static final String   Lift_Warn_List=Base_Lift+"/apiv4/GetLiftWarnList.ashx";
    /**
     * This constant and Lift_Warn_List_Single resolve to the same address, so either name reaches
     * the same endpoint; editing one leaves the other unchanged.
     */
    public   static final String   Lift_Single_Warn_List=Base_Lift+"/apiv4/GetLiftWarnList_Sjyj.ashx";

    public   static final String   Lift_Warn_List_Single=Base_Lift+"/apiv4/GetLiftWarnList_Sjyj.ashx";

    public   static final String   Lift_Kind=Base_Lift+"/apiv4/GetLiftGzKind.ashx";
    public   static final String   Lift_Attendance=Base_Lift+"/apiv4/GetAttendance.ashx";

}
