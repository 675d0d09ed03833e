/*
 * Shows the books of one grade in a three-column grid and opens a book's detail screen on tap.
 * newInstance stores the grade key in the arguments, gradeKey reads it back lazily, and initData
 * asks the presenter for that grade's books and hands them to the adapter. The adapter's click
 * callback starts the detail screen through an intent action built from the app's package name,
 * passing the book's key and type "2".
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.BooksPresenter
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksItemAdapter

/**
 * The books of one grade (the tab pages of the book lists), three to a row; a tap opens the
 * book's detail.
 */
class BookListFragment : LifeV4Fragment<BooksPresenter>() {

    companion object {
        private const val GRADE_KEY = "gradeKey"

        /**
         * Putting the grade key in the arguments lets it survive when the system re-creates the
         * fragment.
         */
        fun newInstance(gradeKey: String): BookListFragment {
            val fragment = BookListFragment()
            val bundle = Bundle()
            bundle.putString(GRADE_KEY, gradeKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Empty when the fragment was made without newInstance; that empty key still goes to getBooks.
     */
    private val gradeKey: String by lazy { arguments?.getString(GRADE_KEY) ?: "" }

    private val adapter: BooksItemAdapter by lazy {
        // Only the click type "1" opens anything; any other type from the adapter is ignored.
        BooksItemAdapter("1") { type, item, _ ->
            if (type == "1") {
                // An implicit action prefixed with the app's own package name, so the intent
                // resolves to the activity that declares this action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                intent.putExtra("key", item.key)
                intent.putExtra("type", "2")
                startActivity(intent)
            }
        }
    }

    override fun getPresenter(): BooksPresenter = BooksPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_book_list_grade

    override fun configView(view: View?) {
        super.configView(view)
        // Returns without setting up the grid when there is no view or no list in it.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rlv_grade_books) ?: return
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        presenter.getBooks(gradeKey) { adapter.setData(it) }
    }
}
