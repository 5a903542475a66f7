/*
 * Describes one pickup point (its id, name, address and business hours) as a serializable holder
 * with plain accessors and a readable text form.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class GetDeliverAddress implements Serializable {

    /**
     * Fixed, so serialized points stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Business hours are kept as the raw string received, with no parsing.
     */
    private String businessTime;
    private String pointId;
    private String ziTiDianAddress;
    private String ziTiDianName;

    public String getBusinessTime() {
        return businessTime;
    }

    public String getPointId() {
        return pointId;
    }

    public String getZiTiDianAddress() {
        return ziTiDianAddress;
    }

    public String getZiTiDianName() {
        return ziTiDianName;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setZiTiDianAddress(String ziTiDianAddress) {
        this.ziTiDianAddress = ziTiDianAddress;
    }

    public void setZiTiDianName(String ziTiDianName) {
        this.ziTiDianName = ziTiDianName;
    }

    @Override
    public String toString() {
        // Prints the id first, then the name, address and hours; null fields appear as "null".
        return "GetDeliverAddress [pointId=" + pointId + ", ziTiDianName=" + ziTiDianName + ", ziTiDianAddress="
                        + ziTiDianAddress + ", businessTime=" + businessTime + "]";
    }

}
