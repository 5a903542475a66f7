/*
 * Holds a three-level tree of provinces, cities and districts, where each level has a name and a
 * zipcode and holds the list for the level below it. Each level implements IPickerViewData by
 * returning its own name, so the lists can go straight into a picker from that library. A choice
 * at one level selects the list for the next: for example, province index 2 leads to
 * getProvince().get(2).getCity(), and that list's entry 0 leads to getDistrict(). Every list is
 * stored and returned by reference, and each one is null until its setter is called.
 */
package com.bradafen.wallet.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The root of the tree; it has no name of its own, only the province list.
 */
public class Province_Data_Bean implements Serializable  {


    /**
     * Null until setProvince is called; callers must check it before indexing.
     */
    private ArrayList<ProvinceEntity> province;

    public ArrayList<ProvinceEntity> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<ProvinceEntity> province) {
        this.province = province;
    }

    /**
     * Static nested classes need no outer instance, so a JSON mapper or Java serialization can
     * create each level on its own.
     */
    public static class ProvinceEntity implements IPickerViewData,Serializable {

        private String name;
        private String zipcode;
        private ArrayList<CityEntity> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        public ArrayList<CityEntity> getCity() {
            return city;
        }

        public void setCity(ArrayList<CityEntity> city) {
            this.city = city;
        }

        /**
         * The picker shows the name field itself; if name is null, the entry text is null.
         */
        @Override
        public String getPickerViewText() {
            return this.name;
        }

        /**
         * Same shape as ProvinceEntity, but one level down; its child list is district, not city.
         */
        public static class CityEntity implements IPickerViewData,Serializable {
            private String name;
            private String zipcode;
            private ArrayList<DistrictEntity> district;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            public ArrayList<DistrictEntity> getDistrict() {
                return district;
            }

            public void setDistrict(ArrayList<DistrictEntity> district) {
                this.district = district;
            }

            @Override
            public String getPickerViewText() {
                return this.name;
            }

            /**
             * The leaf level; it has no child list, so the tree ends here.
             */
            public static class DistrictEntity implements IPickerViewData,Serializable {
                private String name;
                private String zipcode;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getZipcode() {
                    return zipcode;
                }

                public void setZipcode(String zipcode) {
                    this.zipcode = zipcode;
                }

                @Override
                public String getPickerViewText() {
                    // Like the two levels above it, the entry text is the district's name.
                    return this.name;
                }
            }
        }
    }
}
