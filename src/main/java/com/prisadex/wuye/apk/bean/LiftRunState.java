/*
 * Holds two String and two int values, each with a getter and setter; being Serializable, the
 * whole object can be written with Java serialization.
 */
package com.prisadex.wuye.apk.bean;

import java.io.Serializable;

public class LiftRunState implements Serializable {
	private String F;
	private int O;
	private String R;
	private int U;

	public String getF() {
		return F;
	}

	public void setF(String f) {
		F = f;
	}

	public int getU() {
		return U;
	}

	public void setU(int u) {
		U = u;
	}

	public int getO() {
		return O;
	}

	public void setO(int o) {
		O = o;
	}

	public String getR() {
		return R;
	}

	public void setR(String r) {
		R = r;
	}
}
