/*
 * Request body that names one parent node by id under param, so the course list returns its
 * children.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of course/list for the nodes under one chapter.
 */
public class NodeListBean {

    private NodeListInfo param;

    public NodeListInfo getParam() {
        return param;
    }

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    public static class NodeListInfo {

        /**
         * A string id; null or empty values are sent without any check.
         */
        private String parentId;

        public NodeListInfo() {
        }

        public NodeListInfo(String parentId) {
            this.parentId = parentId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
