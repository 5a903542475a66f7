/*
 * Bundles one MerchantInfoDto and one MerchantUserInfoDto with two free-form String fields into a
 * single response that also inherits ResponseBaseEntity's fields.
 */
package com.bradafen.wallet.response.entity;

public class MrchUserDetailDto extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Both nested objects are held by reference and may be null; nothing here links them or checks
     * that they share a mrchno.
     */
    private MerchantInfoDto merchantInfoDto;
    private MerchantUserInfoDto merchantUserInfoDto;
    private String misc;
    private String msgExt;

    public MerchantInfoDto getMerchantInfoDto() {
        return merchantInfoDto;
    }

    public MerchantUserInfoDto getMerchantUserInfoDto() {
        return merchantUserInfoDto;
    }

    public String getMisc() {
        return misc;
    }

    public String getMsgExt() {
        return msgExt;
    }

    public void setMerchantInfoDto(MerchantInfoDto merchantInfoDto) {
        this.merchantInfoDto = merchantInfoDto;
    }

    public void setMerchantUserInfoDto(MerchantUserInfoDto merchantUserInfoDto) {
        this.merchantUserInfoDto = merchantUserInfoDto;
    }

    public void setMisc(String misc) {
        this.misc = misc;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

    @Override
    public String toString() {
        // Prints the nested objects through their own toString methods and leaves misc out.
        return "MrchUserDetailDto [merchantInfoDto=" + merchantInfoDto
                + ", merchantUserInfoDto=" + merchantUserInfoDto
                + "msgExt=" + msgExt + "]";
    }

}
