/*
 * Holds a paged query result made of two string fields and a list of detail rows. Each row is a
 * nested DetailGrpBean with five string fields. The rows implement the com.chad.library
 * MultiItemEntity interface, so they can be handed straight to that library's multi-type adapters.
 */
package com.galvovex.hsdt.core.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class UserQryDctBean {

    private String prjTdnum;
    private String countPage;
    /**
     * detailGrp is null until it is set. The setter keeps the caller's list reference, so later
     * changes to that list show through getDetailGrp.
     */
    private List<DetailGrpBean> detailGrp;

    public String getPrjTdnum() {
        return prjTdnum;
    }

    public void setPrjTdnum(String prjTdnum) {
        this.prjTdnum = prjTdnum;
    }

    public String getCountPage() {
        return countPage;
    }

    public void setCountPage(String countPage) {
        this.countPage = countPage;
    }

    public List<DetailGrpBean> getDetailGrp() {
        return detailGrp;
    }

    public void setDetailGrp(List<DetailGrpBean> detailGrp) {
        this.detailGrp = detailGrp;
    }

    public static class DetailGrpBean implements Serializable, MultiItemEntity {

        private String edDt;
        private String cycPrefInd;
        private String txnRmrk;
        private String depAcdnCd;
        private String stDt;

        public String getEdDt() {
            return edDt;
        }

        public void setEdDt(String edDt) {
            this.edDt = edDt;
        }

        public String getCycPrefInd() {
            return cycPrefInd;
        }

        public void setCycPrefInd(String cycPrefInd) {
            this.cycPrefInd = cycPrefInd;
        }

        public String getTxnRmrk() {
            return txnRmrk;
        }

        public void setTxnRmrk(String txnRmrk) {
            this.txnRmrk = txnRmrk;
        }

        public String getDepAcdnCd() {
            return depAcdnCd;
        }

        public void setDepAcdnCd(String depAcdnCd) {
            this.depAcdnCd = depAcdnCd;
        }

        public String getStDt() {
            return stDt;
        }

        public void setStDt(String stDt) {
            this.stDt = stDt;
        }

        @Override
        public int getItemType() {
            // Always returns 0, so every row reports the same item type to a multi-type adapter.
            return 0;
        }
    }
}
