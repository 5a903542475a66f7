/*
 * Carries a two-level listing: the response holds a list of groups, and each group has an id, a
 * name and a sequence string plus its own list of entries. Each entry repeats those group fields
 * alongside its own identifiers, display fields and int values. All three classes are plain
 * serializable holders. Their state is set through setters, or for entries through two shorthand
 * constructors, and nothing here sorts or validates. Entries compare and hash by functionId alone,
 * so collections treat entries that share a functionId as duplicates.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.List;

public class AllApplyResponse extends ResponseBaseEntity implements Serializable {

	/**
	 * Ordered groups; stays null until setList is called, and toString then prints "list=null".
	 */
	private List<MoreApply> list;

	@Override
	public String toString() {
		return "AllApplyResponse{" +
				"list=" + list +
				'}';
	}

	public List<MoreApply> getList() {
		return list;
	}

	public void setList(List<MoreApply> list) {
		this.list = list;
	}

	public static class MoreApply implements Serializable {

		private String typeId;
		private String typeName;
		private String typeSeq;
		/**
		 * Entries of this group, stored exactly as passed to setFunctionlist, with no copy made.
		 */
		private List<Apply> functionlist;

		@Override
		public String toString() {
			return "MoreApply{" +
					"typeId='" + typeId + '\'' +
					", typeName='" + typeName + '\'' +
					", typeSeq='" + typeSeq + '\'' +
					", functionlist=" + functionlist +
					'}';
		}

		public List<Apply> getFunctionlist() {
			return functionlist;
		}

		public String getTypeId() {
			return typeId;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getTypeSeq() {
			return typeSeq;
		}

		public void setFunctionlist(List<Apply> functionlist) {
			this.functionlist = functionlist;
		}

		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public void setTypeSeq(String typeSeq) {
			this.typeSeq = typeSeq;
		}
	}

	public static class Apply implements Serializable {
		private String typeId;
		private String typeName;
		private String typeSeq;
		private String functionId;
		private String functionName;
		private String functionSeq;
		private String implantType;
		private String isdefault;
		private String imageUrl;
		private String url;
		private int defaultSeq;

		public Apply() {
		}

		/**
		 * Note the argument order: name comes before id, the reverse of the field order. typeId,
		 * url and the other string fields stay null, and defaultSeq stays 0.
		 */
		public Apply(String functionName, String functionId, String implantType, int applyPic) {
			this.functionName = functionName;
			this.functionId = functionId;
			this.applyPic = applyPic;
			this.implantType = implantType;
		}

		/**
		 * Same as the four-argument form plus defaultSeq; e.g. new Apply("Pay", "f1", "t", 3, 2)
		 * gives functionName "Pay", functionId "f1", applyPic 3 and defaultSeq 2.
		 */
		public Apply(String functionName, String functionId, String implantType, int applyPic, int defaultSeq) {
			this.functionName = functionName;
			this.functionId = functionId;
			this.applyPic = applyPic;
			this.implantType = implantType;
			this.defaultSeq = defaultSeq;
		}

		/**
		 * Only functionId takes part: two entries with functionId "f1" but different names are
		 * equal, and two with a null functionId are equal too. A null or non-Apply argument gives
		 * false through the instanceof check.
		 */
		@Override
		public boolean equals(Object o) {
			//equals方法重写，只判断一部分
			if (!(o instanceof Apply)) {
				return false;
			}
			Apply obj = (Apply) o;
			return this.functionId == null ? obj.functionId == null : this.functionId.equals(obj.functionId);
		}

		/**
		 * Kept in step with equals: a null functionId hashes to 0, otherwise the string's own hash
		 * is used, so equal entries land in the same hash bucket.
		 */
		@Override
		public int hashCode() {
			return functionId == null ? 0 : functionId.hashCode();
		}

		/**
		 * Prints applyPic but leaves out defaultSeq and icon2XUrl.
		 */
		@Override
		public String toString() {
			return "Apply{" +
					"typeId='" + typeId + '\'' +
					", typeName='" + typeName + '\'' +
					", typeSeq='" + typeSeq + '\'' +
					", functionId='" + functionId + '\'' +
					", functionName='" + functionName + '\'' +
					", functionSeq='" + functionSeq + '\'' +
					", implantType='" + implantType + '\'' +
					", isdefault='" + isdefault + '\'' +
					", imageUrl='" + imageUrl + '\'' +
					", url='" + url + '\'' +
					", applyPic=" + applyPic +
					'}';
		}

		public int getApplyPic() {
			return applyPic;
		}

		public int getDefaultSeq() {
			return defaultSeq;
		}

		public String getFunctionId() {
			return functionId;
		}

		public String getFunctionName() {
			return functionName;
		}

		public String getFunctionSeq() {
			return functionSeq;
		}

		public String getIcon2XUrl() {
			return icon2XUrl;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getImplantType() {
			return implantType;
		}

		public String getIsdefault() {
			return isdefault;
		}

		public String getTypeId() {
			return typeId;
		}

		public String getTypeName() {
			return typeName;
		}

		public String getTypeSeq() {
			return typeSeq;
		}

		public String getUrl() {
			return url;
		}

		public void setApplyPic(int applyPic) {
			this.applyPic = applyPic;
		}

		public void setDefaultSeq(int defaultSeq) {
			this.defaultSeq = defaultSeq;
		}

		public void setFunctionId(String functionId) {
			this.functionId = functionId;
		}

		public void setFunctionName(String functionName) {
			this.functionName = functionName;
		}

		public void setFunctionSeq(String functionSeq) {
			this.functionSeq = functionSeq;
		}

		public void setIcon2XUrl(String icon2XUrl) {
			this.icon2XUrl = icon2XUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setImplantType(String implantType) {
			this.implantType = implantType;
		}

		public void setIsdefault(String isdefault) {
			this.isdefault = isdefault;
		}

		public void setTypeId(String typeId) {
			this.typeId = typeId;
		}

		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}

		public void setTypeSeq(String typeSeq) {
			this.typeSeq = typeSeq;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * Declared after the accessors but an ordinary instance field; being private, it is
		 * reached only through getIcon2XUrl and setIcon2XUrl.
		 */
		private String icon2XUrl;

		/**
		 * Set by both shorthand constructors and by setApplyPic; stays 0 when the no-argument
		 * constructor is used.
		 */
		private int applyPic;
	}
}
