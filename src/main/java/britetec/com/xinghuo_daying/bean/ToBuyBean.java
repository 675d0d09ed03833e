/*
 * Holds an order code, a course name and price, an isGiftBook string and two strings named succeed
 * and sucInfo, each set and read through plain accessors with no checks.
 */
package britetec.com.xinghuo_daying.bean;

public class ToBuyBean {

    /**
     * Fields have package-private access, so classes in the same package can read or write them
     * directly without going through the accessors.
     */
    String orderCode;
    /**
     * isGiftBook is a String rather than a boolean; the class keeps whatever text it is given.
     */
    String isGiftBook;
    String courseName;
    String sucInfo;
    String succeed;
    /**
     * Defaults to 0.0 until setCoursePrice is called.
     */
    double coursePrice;

    public void setCoursePrice(double coursePrice){
        this.coursePrice = coursePrice;
    }

    public void setSucceed(String succeed){
        this.succeed = succeed;
    }

    public void setOrderCode(String orderCode){
        this.orderCode = orderCode;
    }

    public void setIsGiftBook(String isGiftBook){
        this.isGiftBook = isGiftBook;
    }

    public void setCourseName(String courseName){
        this.courseName = courseName;
    }

    public void setSucInfo(String sucInfo){
        this.sucInfo = sucInfo;
    }

    public double getCoursePrice(){
        return coursePrice;
    }

    public String getSucceed(){
        return succeed;
    }

    public String getOrderCode(){
        return orderCode;
    }

    public String getIsGiftBook(){
        return isGiftBook;
    }

    public String getCourseName(){
        return courseName;
    }

    public String getSucInfo(){
        return sucInfo;
    }

}
