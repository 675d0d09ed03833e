package com.example.libxhnet.newapi.ibean;

import java.io.Serializable;
import java.util.List;

import com.example.libxhnet.oldapi.bean.BookList;
import com.example.libxhnet.oldapi.bean.CourseData;

/**
 * Response item bean (Gson). Only its type is used so far; fields come with the screens that read them.
 */
public class FNBean1 implements Serializable {

    public FNBean1() {
    }

    /** The classes found (search results). */
    private List<CourseData> courseList;
    /** The books found (search results). */
    private List<BookList> bookList;

    public List<CourseData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseData> courseList) {
        this.courseList = courseList;
    }

    public List<BookList> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookList> bookList) {
        this.bookList = bookList;
    }
}
