/*
 * Describes one message in detail: order, payment, recharge and promotion fields, plus whatever
 * ResponseBaseEntity contributes. MsgListResponse uses it as the element type of its message list.
 * Most fields, including amounts and counts, are Strings passed through unchanged. Equality and
 * hashing rest on the same nine fields: content, msgId, msgType, orderId, sellerName, sendTime,
 * title, totalNum and unReadNum. Two messages that differ only in amounts, payment method or
 * banner therefore compare equal.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 消息详情实体类
 */
public class MessageDetialResponse extends ResponseBaseEntity implements Serializable {
    private String acount;
    private String bisNo;
    /**
     * Primitive, so it reads 0 rather than null when the source never supplied a value.
     */
    int bisType;
    private String content;
    private String fukaNo;
    /**
     * Also primitive, so an unset value reads as 0.
     */
    int isOkOfBis;
    private String msgId;
    private String msgType;
    private String orderId;
    /**
     * Amounts held as Strings are never parsed in this class, so any formatting from the source is
     * kept exactly as received.
     */
    private String orderAmt;
    private String sellerName;
    private String sendTime;
    private String title;
    private String totalNum;
    private String unReadNum;
    private String serviceCharge;
    private String chargeTitle;
    private String payWay;
    private String rechargeAmt;
    /**
     * The one amount held as an int; it defaults to 0 and is left out of equals, hashCode and
     * toString.
     */
    private int disctAmt;
    /**
     * Reached only through getBanner and setBanner, so tools that go by accessor names see this
     * field as the banner property.
     */
    private HomeImgBean looppicItem;

    /**
     * The two promotion fields take no part in equals, hashCode or toString.
     */
    private String ccPromotionLinkUrl;
    private String ccPromotionDescription;

    @Override
    public boolean equals(Object obj) {
        // Same-reference shortcut, which also keeps equals reflexive when every field is null.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // MessageDetialResponse even with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Each block below treats two nulls as equal and a null against a non-null as different,
        // then falls back to String.equals; the first mismatch returns false.
        MessageDetialResponse other = (MessageDetialResponse) obj;
        if (content == null) {
            if (other.content != null) {
                return false;
            }
        } else if (!content.equals(other.content)) {
            return false;
        }
        if (msgId == null) {
            if (other.msgId != null) {
                return false;
            }
        } else if (!msgId.equals(other.msgId)) {
            return false;
        }
        if (msgType == null) {
            if (other.msgType != null) {
                return false;
            }
        } else if (!msgType.equals(other.msgType)) {
            return false;
        }
        if (orderId == null) {
            if (other.orderId != null) {
                return false;
            }
        } else if (!orderId.equals(other.orderId)) {
            return false;
        }
        if (sellerName == null) {
            if (other.sellerName != null) {
                return false;
            }
        } else if (!sellerName.equals(other.sellerName)) {
            return false;
        }
        if (sendTime == null) {
            if (other.sendTime != null) {
                return false;
            }
        } else if (!sendTime.equals(other.sendTime)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        if (totalNum == null) {
            if (other.totalNum != null) {
                return false;
            }
        } else if (!totalNum.equals(other.totalNum)) {
            return false;
        }
        if (unReadNum == null) {
            if (other.unReadNum != null) {
                return false;
            }
        } else if (!unReadNum.equals(other.unReadNum)) {
            return false;
        }
        // Reached only when all nine compared fields match; state held by ResponseBaseEntity is
        // not consulted.
        return true;
    }

    public String getAcount() {
        return acount;
    }

    public HomeImgBean getBanner() {
        return looppicItem;
    }

    public String getBisNo() {
        return bisNo;
    }

    public int getBisType() {
        return bisType;
    }

    public String getCcPromotionDescription() {
        return ccPromotionDescription;
    }

    public String getCcPromotionLinkUrl() {
        return ccPromotionLinkUrl;
    }

    public String getChargeTitle() {
        return chargeTitle;
    }

    public String getContent() {
        return content;
    }

    public int getDisctAmt() {
        return disctAmt;
    }

    public String getFukaNo() {
        return fukaNo;
    }

    public int getIsOkOfBis() {
        return isOkOfBis;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getRechargeAmt() {
        return rechargeAmt;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields, in the same order, as equals, so equal objects always hash
        // alike. Each step multiplies the running value by 31 and adds the field's hash, counting
        // null as 0. If only content is set, with hash h, the first step gives 31 + h, and each of
        // the eight null steps after it just multiplies by 31.
        int result = 1;
        result = 31 * result + ((content == null) ? 0 : content.hashCode());
        result = 31 * result + ((msgId == null) ? 0 : msgId.hashCode());
        result = 31 * result + ((msgType == null) ? 0 : msgType.hashCode());
        result = 31 * result + ((orderId == null) ? 0 : orderId.hashCode());
        result = 31 * result + ((sellerName == null) ? 0 : sellerName.hashCode());
        result = 31 * result + ((sendTime == null) ? 0 : sendTime.hashCode());
        result = 31 * result + ((title == null) ? 0 : title.hashCode());
        result = 31 * result + ((totalNum == null) ? 0 : totalNum.hashCode());
        result = 31 * result + ((unReadNum == null) ? 0 : unReadNum.hashCode());
        return result;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public void setBanner(HomeImgBean looppicItem) {
        this.looppicItem = looppicItem;
    }

    public void setBisNo(String bisNo) {
        this.bisNo = bisNo;
    }

    public void setBisType(int bisType) {
        this.bisType = bisType;
    }

    public void setCcPromotionDescription(String ccPromotionDescription) {
        this.ccPromotionDescription = ccPromotionDescription;
    }

    public void setCcPromotionLinkUrl(String ccPromotionLinkUrl) {
        this.ccPromotionLinkUrl = ccPromotionLinkUrl;
    }

    public void setChargeTitle(String chargeTitle) {
        this.chargeTitle = chargeTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisctAmt(int disctAmt) {
        this.disctAmt = disctAmt;
    }

    public void setFukaNo(String fukaNo) {
        this.fukaNo = fukaNo;
    }

    public void setIsOkOfBis(int isOkOfBis) {
        this.isOkOfBis = isOkOfBis;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setRechargeAmt(String rechargeAmt) {
        this.rechargeAmt = rechargeAmt;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    @Override
    public String toString() {
        // Leaves out orderAmt, disctAmt and the two promotion fields, and prints looppicItem
        // through its own toString; Strings sit in single quotes, so a null shows as 'null'.
        return "MessageDetialResponse{" +
                "content='" + content + '\'' +
                ", msgId='" + msgId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", orderId='" + orderId + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", title='" + title + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", unReadNum='" + unReadNum + '\'' +
                ", acount='" + acount + '\'' +
                ", fukaNo='" + fukaNo + '\'' +
                ", chargeTitle='" + chargeTitle + '\'' +
                ", bisNo='" + bisNo + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", payWay='" + payWay + '\'' +
                ", serviceCharge='" + serviceCharge + '\'' +
                ", rechargeAmt='" + rechargeAmt + '\'' +
                ", bisType=" + bisType +
                ", isOkOfBis=" + isOkOfBis +
                ", looppicItem=" + looppicItem +
                '}';
    }
}
