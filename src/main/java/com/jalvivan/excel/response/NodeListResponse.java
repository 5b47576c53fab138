/*
 * Data holder for the nodes of one chapter. fastjson creates one NodeListBean for each element,
 * and each bean also carries a boolean flag with its own setter that starts as false.
 */
package com.jalvivan.excel.response;

import com.jalvivan.excel.base.BaseResponse;
import java.util.List;

/**
 * Reply of course/list for the nodes under one chapter.
 */
public class NodeListResponse extends BaseResponse {

    /**
     * Null when the reply has no list key.
     */
    private List<NodeListBean> list;

    public List<NodeListBean> getList() {
        return list;
    }

    public void setList(List<NodeListBean> list) {
        this.list = list;
    }

    public static class NodeListBean {

        private String id;
        /**
         * Id of the parent entry, held as a string like id.
         */
        private String parentId;
        private String name;
        /**
         * Starts as false and stays false unless the reply has a matching key or setSelcet is
         * called.
         */
        private boolean selcet;
        /**
         * An int that stays 0 when the key is absent; this class gives its values no meaning.
         */
        private int locked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelcet() {
            return selcet;
        }

        public void setSelcet(boolean selcet) {
            this.selcet = selcet;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }
    }
}
