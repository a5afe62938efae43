/*
 * Models a response envelope of a result code, message text, server timestamp and a body whose
 * only content is a list of Nav entries.
 */
package cn.ixsario.ZHXY.ui.information.model;

import java.io.Serializable;
import java.util.List;

public class NavJson implements Serializable{

	private Cloume body;
	private int msgCode;
	private String msgString;
	private long serverTime;

	/**
	 * Cloume is an inner, non-static class, so each instance is tied to an enclosing NavJson, and
	 * Java serialization writes that NavJson along with it.
	 */
	public class Cloume implements Serializable {

		public List<Nav> getNav() {
			return nav;
		}

		public void setNav(List<Nav> nav) {
			this.nav = nav;
		}

		private List<Nav> nav;

	}

	public void setMsgCode(int msgCode) {
		this.msgCode = msgCode;
	}

	public void setMsgString(String msgString) {
		this.msgString = msgString;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public Cloume getBody() {
		return body;
	}

	public void setBody(Cloume body) {
		this.body = body;
	}

	public int getMsgCode() {
		return msgCode;
	}

	public String getMsgString() {
		return msgString;
	}

	public long getServerTime() {
		return serverTime;
	}

}
