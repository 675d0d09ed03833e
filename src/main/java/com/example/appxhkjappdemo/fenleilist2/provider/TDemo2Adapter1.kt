/*
 * Lets a RecyclerView show TDemo2Bean1 rows in three layouts. Each bean's type is turned into a
 * view type, and binding is handed to one of three registered providers.
 */
package com.example.appxhkjappdemo.fenleilist2.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.example.appxhkjappdemo.fenleilist2.bean.TDemo2Bean1

class TDemo2Adapter1(data: List<TDemo2Bean1>?) : MultipleItemRvAdapter<TDemo2Bean1, BaseViewHolder>(data) {


    companion object{
        const val STYLE_ONE = 100
        const val STYLE_TWO = 200
        const val STYLE_THREE = 300
    }
    init {
        // The library base class calls registerItemProvider from finishInitialize, so it has to
        // run during construction, before any rows are bound.
        finishInitialize();
    }
    override fun getViewType(baseRecActDemo42Bean: TDemo2Bean1): Int {
        // Types 1, 2 and 3 give 100, 200 and 300; any other value, for example 5, gives 0.
        if (baseRecActDemo42Bean.type == 1){
            return STYLE_ONE
        }else if ( baseRecActDemo42Bean.type == 2){
            return STYLE_TWO
        }else if ( baseRecActDemo42Bean.type == 3){
            return STYLE_THREE
        }
        return 0
    }

    override fun registerItemProvider() {

        mProviderDelegate.registerProvider(Tstyle1Provider())
        mProviderDelegate.registerProvider(Tstyle2Provider())
        mProviderDelegate.registerProvider(Tstyle3Provider())

    }
}
