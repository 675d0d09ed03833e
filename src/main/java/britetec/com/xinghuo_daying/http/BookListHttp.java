/*
 * Loads the book list for a type id page by page and gathers the pages into booksNew. firstRequest
 * resets to page 1 with an empty list. nextPage advances the page and sends a request while the
 * page is within totalPage. Each tag-0 response appends its dataList and updates totalPage. For
 * example, with totalPage 3, firstRequest loads page 1, two nextPage calls load pages 2 and 3, and
 * isHasMore then becomes false. Once bookName is set, it applies to every later request.
 */
package britetec.com.xinghuo_daying.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.britetec.asynchttp.HttpRequest;
import com.britetec.asynchttp.interf.INetResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.entity.BookDetail;

public class BookListHttp extends HttpRequest
{
    /**
     * Holds only the latest page, while booksNew holds all pages loaded so far.
     */
    private List<BookDetail> books;
    private String bookName;
    /**
     * Stays 0 until a response is parsed, so a nextPage call before then sends nothing.
     */
    private int totalPage;
    private List<BookDetail> booksNew = new ArrayList<>();
    private int rowCountPerPage = 99;
    private int currentPage = 1;

    public BookListHttp(Context context, INetResult iNetResult)
    {
        super(context, iNetResult);
    }

    public void setBookName(String bookName)
    {
        this.bookName = bookName;
    }

    public List<BookDetail> getBooksNew()
    {
        return booksNew;
    }

    public void request(String typeId)
    {
        RequestParams params = new RequestParams();
        params.put("act", "bookList");
        params.put("levelType", AppHolder.getInstance().getLevelType());
        params.put("typeId", typeId);
        params.put("currentPage", currentPage);
        params.put("rowCountPerPage", rowCountPerPage);
        // A null bookName leaves the name filter off, and setting it back to null drops the
        // filter.
        if(bookName != null)
            params.put("bookName", bookName);
        postRequest("http://app.example/phoneMobile.do", params, 0);
    }

    public void firstRequest(String typeId)
    {
        currentPage = 1;
        booksNew = new ArrayList<>();
        request(typeId);
    }

    public void nextPage(String typeId)
    {
        // The counter rises even when no request is sent. For example, with totalPage 3, a call at
        // page 3 moves currentPage to 4, and isHasMore stays false.
        currentPage ++;
        if(currentPage <= totalPage)
            request(typeId);
    }

    public boolean isHasMore()
    {
        return currentPage < totalPage;
    }

    @Override public void onRequestSuccess(JSONObject jsonObject, int requestCode) throws IOException
    {
        if(requestCode == 0)
        {
            Gson gson = new Gson();
            try
            {
                books = gson.fromJson(jsonObject.getString("dataList"), new TypeToken<List<BookDetail>>(){}.getType());
                // Pages are appended, so requesting the same page again adds it a second time.
                // Only firstRequest clears the list.
                booksNew.addAll(books);
                // totalPage is read after the books are added. If totalPage is missing, the page
                // stays appended and totalPage keeps its old value.
                totalPage = jsonObject.getInt("totalPage");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
