/*
 * Nests provinces, each with its own list of cities, as a two-level tree of name strings.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Provinces and their cities, read from the city.json asset.
 */
public class CityEntities {
    /**
     * Not initialised here, so it is null when no list was filled in.
     */
    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public static class ProvincesBean {
        private String provinceName;
        private List<CitysBean> citys;

        public String getProvinceName() {
            return provinceName;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean {
            private String citysName;

            public String getCitysName() {
                return citysName;
            }
        }
    }
}
