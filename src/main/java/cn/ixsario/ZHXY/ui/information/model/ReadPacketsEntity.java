/*
 * Models a response envelope whose body nests one sub entry, which in turn holds a list of
 * SubSolsEntity records, mirroring a body.sub.subSols nesting in the data. The top-level fields
 * match the other envelopes in this package: a code, a message and a server time. Unlike Nav and
 * NavJson, none of these classes is Serializable.
 */
package cn.ixsario.ZHXY.ui.information.model;

import java.util.List;

public class ReadPacketsEntity {

	private BodyEntity body;
	private int msgCode;
	private String msgString;
	private long serverTime;

	public void setBody(BodyEntity body) {
		this.body = body;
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

	public BodyEntity getBody() {
		return body;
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

	/**
	 * The nested classes are static, so a parser or caller can create them without an enclosing
	 * ReadPacketsEntity instance.
	 */
	public static class BodyEntity {

		private SubEntity sub;

		public void setSub(SubEntity sub) {
			this.sub = sub;
		}

		public SubEntity getSub() {
			return sub;
		}

		public static class SubEntity {

			private String answer;
			/**
			 * This String field is distinct from BodyEntity.sub, which is the SubEntity object
			 * holding it.
			 */
			private String sub;
			private String subid;
			private String subprot;
			private String subtype;

			/**
			 * Null until setSubSols runs; nothing here creates an empty list.
			 */
			private List<SubSolsEntity> subSols;

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public void setSub(String sub) {
				this.sub = sub;
			}

			public void setSubid(String subid) {
				this.subid = subid;
			}

			public void setSubprot(String subprot) {
				this.subprot = subprot;
			}

			public void setSubtype(String subtype) {
				this.subtype = subtype;
			}

			public void setSubSols(List<SubSolsEntity> subSols) {
				this.subSols = subSols;
			}

			public String getAnswer() {
				return answer;
			}

			public String getSub() {
				return sub;
			}

			public String getSubid() {
				return subid;
			}

			public String getSubprot() {
				return subprot;
			}

			public String getSubtype() {
				return subtype;
			}

			public List<SubSolsEntity> getSubSols() {
				return subSols;
			}

			public static class SubSolsEntity {
				private String answer;
				private String mark;

				public void setAnswer(String answer) {
					this.answer = answer;
				}

				public void setMark(String mark) {
					this.mark = mark;
				}

				public String getAnswer() {
					return answer;
				}

				public String getMark() {
					return mark;
				}
			}
		}
	}
}
