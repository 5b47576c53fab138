/*
 * Wraps a list of ids for one batch delete. The list is stored by reference, so changing it after
 * construction changes the body.
 */
package com.jalvivan.excel.bean;

import java.util.List;

/**
 * Request body of star/batch: the ids of the stars to delete.
 */
public class DeleteScBean {

    private DeleteScInfo param;

    public DeleteScInfo getParam() {
        return param;
    }

    public void setParam(DeleteScInfo param) {
        this.param = param;
    }

    public static class DeleteScInfo {

        private List<String> ids;

        public DeleteScInfo() {
        }

        /**
         * A null or empty list is accepted without any check.
         */
        public DeleteScInfo(List<String> ids) {
            this.ids = ids;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
