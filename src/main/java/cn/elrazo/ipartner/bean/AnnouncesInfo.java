/*
 * Wraps a list of AnnounceInfo entries together with a sumDatas String on top of BaseResponse's
 * fields; both accessors pass the same references straight through, with no copying of the list.
 */
package cn.elrazo.ipartner.bean;

import cn.elrazo.ipartner.bean.response.BaseResponse;

import java.util.List;

public class AnnouncesInfo extends BaseResponse{

  private List<AnnounceInfo> noticeBackResultParam;

  public List<AnnounceInfo> getNoticeBackResultParam() {
    return this.noticeBackResultParam;
  }

  public String getSumDatas() {
    return this.sumDatas;
  }
 public void setNoticeBackResultParam(List<AnnounceInfo> noticeBackResultParam) {
    this.noticeBackResultParam = noticeBackResultParam;
  }

  public void setSumDatas(String sumDatas) {
    this.sumDatas = sumDatas;
  }

  private String sumDatas;

}
