/*
 * Reply wrapper whose result holds six HTML texts, one field per store, each with its own getter.
 * The field names must match the reply's keys, because values are filled by name.
 */
package com.jalvivan.excel.bean;

/**
 * Reply of the privacy text requests: one HTML text per app store.
 */
public class PrivacyBean {

    /**
     * Null when the reply has no result, so check it before reading any text.
     */
    private PrivacyInfo result;

    public PrivacyInfo getResult() {
        return result;
    }

    public void setResult(PrivacyInfo result) {
        this.result = result;
    }

    public static class PrivacyInfo {

        /**
         * Each text is raw HTML and stays null if that store's entry is missing from the reply.
         */
        private String vivo;
        private String huawei;
        private String oppo;
        private String millet;
        private String tencent;
        private String samsung;

        public String getVivo() {
            return vivo;
        }

        public void setVivo(String vivo) {
            this.vivo = vivo;
        }

        public String getHuawei() {
            return huawei;
        }

        public void setHuawei(String huawei) {
            this.huawei = huawei;
        }

        public String getOppo() {
            return oppo;
        }

        public void setOppo(String oppo) {
            this.oppo = oppo;
        }

        public String getMillet() {
            return millet;
        }

        public void setMillet(String millet) {
            this.millet = millet;
        }

        public String getTencent() {
            return tencent;
        }

        public void setTencent(String tencent) {
            this.tencent = tencent;
        }

        public String getSamsung() {
            return samsung;
        }

        public void setSamsung(String samsung) {
            this.samsung = samsung;
        }
    }
}
