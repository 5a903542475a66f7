/*
 * Carries a list of GetCityTableItem entries that make up a city table.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class GetCityTableResponse extends ResponseBaseEntity {

    /**
     * Stays null until set, so check it before iterating.
     */
    private List<GetCityTableItem> cities;

    public List<GetCityTableItem> getCities() {
        return cities;
    }

    public void setCities(List<GetCityTableItem> cities) {
        this.cities = cities;
    }
}
