/*
 * Lists feed items as DataBean entries under `data` of a Result subclass. Each item implements the
 * adapter library's MultiItemEntity, and getItemType returns the SCarousel int, so a multi-type
 * adapter picks an item's layout from that value. The constants Content = 0 and Banner = 1 match
 * the two SCarousel values named in the field comment. getSALikeNumber substitutes "0" for a
 * missing like count.
 */
package com.daldedex.doctor.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DynamicEntities extends Result {
    /**
     * Item type for ordinary entries; it equals SCarousel 0, which is also the int default when
     * the value is never set.
     */
    public static final int Content = 0;
    /**
     * Item type for carousel entries, matching SCarousel 1.
     */
    public static final int Banner = 1;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {
        /**
         * Each DataBean can hold a nested list of the same type, forming a tree; nothing in this
         * class fills it or walks it.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        private String SALikeNumber;
        private String SAReplyNumber;
        private String SCateName;
        private String Sid;
        private String SAReleaseTime;
        private String SAid;
        private String SATitle;
        private String SACoverPicUrl;
        private String SAabstract;
        /**
         * Its int default of 0 means an item whose value is never set is treated as the Content
         * type.
         */
        private int SCarousel; //是否轮播图 1是 0非

        public String getSALikeNumber() {
            // Null or empty becomes "0": null gives "0", and "7" gives "7". The stored field is
            // not changed.
            return SALikeNumber != null && !SALikeNumber.equals("") ? SALikeNumber : "0";
        }

        public void setSALikeNumber(String SALikeNumber) {
            this.SALikeNumber = SALikeNumber;
        }

        public String getSAReplyNumber() {
            return SAReplyNumber;
        }

        public void setSAReplyNumber(String SAReplyNumber) {
            this.SAReplyNumber = SAReplyNumber;
        }

        public String getSCateName() {
            return SCateName;
        }

        public void setSCateName(String SCateName) {
            this.SCateName = SCateName;
        }

        public String getSid() {
            return Sid;
        }

        public void setSid(String Sid) {
            this.Sid = Sid;
        }

        public String getSAReleaseTime() {
            return SAReleaseTime;
        }

        public void setSAReleaseTime(String SAReleaseTime) {
            this.SAReleaseTime = SAReleaseTime;
        }

        public String getSAid() {
            return SAid;
        }

        public void setSAid(String SAid) {
            this.SAid = SAid;
        }

        public String getSATitle() {
            return SATitle;
        }

        public void setSATitle(String SATitle) {
            this.SATitle = SATitle;
        }

        public String getSACoverPicUrl() {
            return SACoverPicUrl;
        }

        public void setSACoverPicUrl(String SACoverPicUrl) {
            this.SACoverPicUrl = SACoverPicUrl;
        }

        public String getSAabstract() {
            return SAabstract;
        }

        public void setSAabstract(String SAabstract) {
            this.SAabstract = SAabstract;
        }

        public int getSCarousel() {
            return SCarousel;
        }

        public void setSCarousel(int SCarousel) {
            this.SCarousel = SCarousel;
        }

        @Override
        public int getItemType() {
            return SCarousel;
        }
    }
}
