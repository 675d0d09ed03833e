/*
 * Holds one course entry as a plain data holder with paired setters and getters, and reports a
 * fixed item type so a multi-type list adapter can pick its layout. PlanTotalInfo keeps a list of
 * these as its courses.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NetCourseBean implements MultiItemEntity {

	/**
	 * Value that getItemType returns for every instance, which a multi-type adapter maps to a
	 * layout; ReportScoreCardBean.REPORT_SCORE_CARD_ITEM holds the same number 1.
	 */
	public static final int NET_COURSE_BEAN = 1;
	private String id;
	private String productId;  //产品id
	private String name;
	private int catalogNumber;
	/**
	 * Prices are kept as float and nothing here rounds them, so any display formatting happens
	 * where they are read.
	 */
	private float presentPrice;
	private float originalPrice;
	private float giftBookPrice;
	private String listImg;
	private String coverImg;
	/**
	 * Start and end times are stored as strings exactly as set; nothing in this class parses or
	 * compares them.
	 */
	private String startTime;
	private String endTime;
	private long saleNum;
	private int isLive; //是否为直播（1是  0否）
	
	public void setId(String id) {this.id = id;}
	public void setProductId(String productId) {this.productId = productId;}
	public void setName(String name) {this.name = name;}
	public void setCatalogNumber(int catalogNumber) {this.catalogNumber = catalogNumber;}
	public void setPresentPrice(float presentPrice) {this.presentPrice = presentPrice;}
	public void setOriginalPrice(float originalPrice) {this.originalPrice = originalPrice;}
	public void setGiftBookPrice(float giftBookPrice) {this.giftBookPrice = giftBookPrice;}
	public void setListImg(String listImg) {this.listImg = listImg;}
	public void setCoverImg(String coverImg) {this.coverImg = coverImg;}
	public void setStartTime(String startTime) {this.startTime = startTime;}
	public void setEndTime(String endTime) {this.endTime = endTime;}
	public void setSaleNum(long saleNum) {this.saleNum = saleNum;}
	public void setIsLive(int isLive) {this.isLive = isLive;}

	public String getId() { return id;}
	public String getProductId() {return productId;}
	public String getName() {return name;}
	public int getCatalogNumber() {return catalogNumber;}
	public float getPresentPrice() {return presentPrice;}
	public float getOriginalPrice() {return originalPrice;}
	public float getGiftBookPrice() {return giftBookPrice;}
	public String getListImg() {return listImg;}
	public String getCoverImg() {return coverImg;}
	public String getStartTime() {return startTime;}
	public String getEndTime() {return endTime;}
	public long getSaleNum() {return saleNum;}
	public int getIsLive() {return isLive;}

	/**
	 * Returns the constant whatever the fields hold, so every course uses the same item layout.
	 */
	@Override
	public int getItemType() {
		return NET_COURSE_BEAN;
	}
}
