package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the list of banner adverts.
 */
public class BannerEntities extends Result {
    /**
     * Null if the reply has no data, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: contenttype "1" opens url, any other value shows content.
     */
    public static class DataBean {
        private String adverttitle;
        private String carouselpic;
        /**
         * A String, so compare it with "1", not the number 1.
         */
        private String contenttype;
        private String url;
        private String content;

        public String getAdverttitle() {
            return adverttitle;
        }

        public String getCarouselpic() {
            return carouselpic;
        }

        public String getContenttype() {
            return contenttype;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
