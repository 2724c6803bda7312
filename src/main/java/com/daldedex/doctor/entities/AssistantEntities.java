package com.daldedex.doctor.entities;

import java.util.List;

/**
 * Response wrapper whose payload is the list of assistants a doctor can bind.
 */
public class AssistantEntities extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One assistant. Fields are filled by name from the reply, so keep their spelling.
     */
    public static class DataBean {
        private String aname;
        private String assistantid;

        public String getAname() {
            return aname;
        }

        public String getAssistantid() {
            return assistantid;
        }
    }
}
