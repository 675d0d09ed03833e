/*
 * Holds a course purchase's price, name and gift-book flag alongside a success flag, order code
 * and message, each with a plain getter and setter.
 */
package britetec.com.xinghuo_daying.model;

public class ToBuyBean {

    /**课程总价*/
    double coursePrice;
    /**
     * Fields have package access, so classes in this package can read and write them without the
     * accessors; flags such as this one and succeed are strings, so callers compare text.
     */
    String isGiftBook;
    /**课程名称*/
    String courseName;

    public void setCoursePrice(double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setSucceed(String succeed) {
        this.succeed = succeed;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setIsGiftBook(String isGiftBook) {
        this.isGiftBook = isGiftBook;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setSucInfo(String sucInfo) {
        this.sucInfo = sucInfo;
    }

    /**返回是否成功*/
    String succeed;
    /**返回订单号*/
    String orderCode;

    /**返回信息*/
    String sucInfo;

    public double getCoursePrice() {
        return coursePrice;
    }

    public String getSucceed() {
        return succeed;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getIsGiftBook() {
        return isGiftBook;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getSucInfo() {
        return sucInfo;
    }


}
