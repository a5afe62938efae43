/*
 * Holds one navigation entry: a code and value pair set by the constructor, plus a numeric id and
 * a selection flag set later. It is Serializable, so it can travel in an Intent or Bundle.
 */
package cn.ixsario.ZHXY.ui.information.model;

import java.io.Serializable;

public class Nav implements Serializable {

	private static final long serialVersionUID = -3120480842935854117L;

	private String ccode;

	private String cvalue;
	
	private int icid;

	/**
	 * Stays false until setIsClick runs; the constructor does not set it.
	 */
	private boolean isClick;

	public Nav(String ccode, String cvalue) {
		super();
		this.ccode = ccode;
		this.cvalue = cvalue;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setIsClick(boolean isClick) {
		this.isClick = isClick;
	}

	public String getCcode() {
		return ccode;
	}

	public void setCcode(String ccode) {
		this.ccode = ccode;
	}

	public String getCvalue() {
		return cvalue;
	}

	public void setCvalue(String cvalue) {
		this.cvalue = cvalue;
	}

	public int getIcid() {
		return icid;
	}

	public void setIcid(int icid) {
		this.icid = icid;
	}

}
