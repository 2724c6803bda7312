/*
 * Two-level tree of department names: each KeyBean has a name and its SubBean children.
 */
package com.daldedex.doctor.entities;

import java.util.List;

/**
 * The department tree: first-level departments (key) each with their second-level ones (sub).
 */
public class SectionEntities {
    /**
     * Does not extend Result, so it has no ret or msg to check.
     */
    private List<KeyBean> key;

    public List<KeyBean> getKey() {
        return key;
    }

    public static class KeyBean {
        private String name;
        private List<SubBean> sub;

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public static class SubBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
