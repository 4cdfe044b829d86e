/*
 * Wraps a response carrying a list of SalesManOrderInfo rows and a totalRec count.
 */
package cn.elrazo.ipartner.bean.response;

import java.util.List;

public class SalesManOrderListInfo extends BaseResponse  {

	private static final long serialVersionUID = -4521809065799793803L;
		private List<SalesManOrderInfo> rankList;
        /**
         * totalRec is an int, so it reads 0 when never set while rankList reads null; nothing ties
         * it to the list size.
         */
        private int totalRec;

        public List<SalesManOrderInfo> getRankList()
        {
            return rankList;
        }

        public int getTotalRec()
        {
            return totalRec;
        }

        public void setRankList(List<SalesManOrderInfo> rankList)
        {
            this.rankList = rankList;
        }

        public void setTotalRec(int totalRec)
        {
            this.totalRec = totalRec;
        }

    
}
