/*
 * Request body that filters the course list by resource type, category and level, all ints wrapped
 * under param. Fields left unset stay 0.
 */
package com.jalvivan.excel.bean;

/**
 * Request body of course/list for the chapters of one course category.
 */
public class KcmlBean {

    private KcmlInfo param;

    public KcmlInfo getParam() {
        return param;
    }

    public void setParam(KcmlInfo param) {
        this.param = param;
    }

    /**
     * Field names double as the body's keys, so renaming one changes the request.
     */
    public static class KcmlInfo {

        private int resType;
        private int category;
        private int level;

        public KcmlInfo() {
        }

        // arguments in the order (resType, category, level)
        public KcmlInfo(int resType, int category, int level) {
            // Swapped arguments still compile because all three are int, so a mixed-up call
            // quietly sends the wrong filter.
            this.resType = resType;
            this.category = category;
            this.level = level;
        }

        public int getResType() {
            return resType;
        }

        public void setResType(int resType) {
            this.resType = resType;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
