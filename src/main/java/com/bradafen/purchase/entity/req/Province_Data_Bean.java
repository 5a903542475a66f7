/*
 * Models a province, city and district tree matching the JSON shape in the field comments. Each
 * node has a name and a zipcode, and provinces and cities also hold a list of child nodes. All
 * three node types implement IPickerViewData and return their name as picker text, so nodes at any
 * level can serve as picker items. A caller walks the tree by index: the province list, then one
 * province's city list, then one city's district list.
 */
package com.bradafen.purchase.entity.req;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.ArrayList;

public class Province_Data_Bean implements Serializable {
    /**
     * Null until set, since the class builds no empty list, so code indexing into it needs a null
     * check first.
     */
    private ArrayList<ProvinceEntity> province;

    public ArrayList<ProvinceEntity> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<ProvinceEntity> province) {
        this.province = province;
    }

    /**
     * Static nested, so instances exist without an enclosing Province_Data_Bean and are named
     * Province_Data_Bean.ProvinceEntity.
     */
    public static class ProvinceEntity implements IPickerViewData, Serializable {
        /**
         * name : 北京
         * city : [{"name":"东城区","zipcode":"100010"}]
         * zipcode : 100000
         */

        private String name;
        /**
         * Child cities kept in list order. The zipcode beside it is a string, which preserves any
         * leading zeros.
         */
        private ArrayList<CityEntity> city;
        private String zipcode;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<CityEntity> getCity() {
            return city;
        }

        public void setCity(ArrayList<CityEntity> city) {
            this.city = city;
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        /**
         * Picker text is the bare name with no zipcode, so a node whose name was never set yields
         * null.
         */
        @Override
        public String getPickerViewText() {
            return this.name;
        }

        /**
         * Declared inside ProvinceEntity, so its full name is
         * Province_Data_Bean.ProvinceEntity.CityEntity. It mirrors the province level one step
         * down, with a district list as its children.
         */
        public static class CityEntity  implements IPickerViewData, Serializable {
            /**
             * name : 东城区
             * district : [{"name":"东城区","zipcode":"100010"}]
             * zipcode : 100010
             */

            private String name;
            private ArrayList<DistrictEntity> district;
            private String zipcode;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public ArrayList<DistrictEntity> getDistrict() {
                return district;
            }

            public void setDistrict(ArrayList<DistrictEntity> district) {
                this.district = district;
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            @Override
            public String getPickerViewText() {
                return this.name;
            }

            /**
             * Leaf level, holding no child list, only a name and a zipcode.
             */
            public static class DistrictEntity  implements IPickerViewData, Serializable {
                /**
                 * name : 东城区
                 * zipcode : 100010
                 */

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
                    return this.name;
                }
            }
        }
    }
}
