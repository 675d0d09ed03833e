package britetec.com.xinghuo_daying.base

import britetec.com.xinghuo_daying.net.XHResults

/**
 * Names the earlier version's presenters and screens use for shapes the program already has:
 * the screen side of a presenter (progress, errors, subscriptions), the server's error body, and
 * the event messages shared with the program's screens.
 */
typealias OnProgress = com.example.libxhbase.OnProgress

typealias ErrorBody = britetec.com.xinghuo_daying.model.ErrorBody

typealias EventMsg3 = com.example.libxhnet.EventMsg3
typealias EventMsg5 = com.example.libxhnet.EventMsg5
typealias EventMsg6 = com.example.libxhnet.EventMsg6
typealias EventMsg7 = com.example.libxhnet.EventMsg7
typealias EventMsg8 = com.example.libxhnet.EventMsg8

/** Callback for an accepted reply (its `results`). */
typealias XHResLam<T> = (XHResults<T>) -> Unit

/** Callback for a reply passed through without the envelope check. */
typealias nLam<T> = (T) -> Unit

/** Callback for a failed request (an `ApiException`). */
typealias ErrLam = (Throwable) -> Unit

/** Callback telling the caller a request failed, without the reason. */
typealias ErrorBlock = () -> Unit

/** String-to-string request parameters. */
typealias MapSS = MutableMap<String, String>

/** The list adapter with header, footer and empty rows, and its row holder (shared library). */
typealias BaseAdapter<T> = com.example.libxhbase.BaseAdapter<T>
typealias ViewHolder = com.example.libxhbase.ViewHolder

/** ViewPager2 page adapters of fragments (shared library). */
typealias LifeActivityStateAdapter = com.example.libxhbase.LifeActivityStateAdapter
typealias LifeFragmentStateAdapter = com.example.libxhbase.LifeFragmentStateAdapter

/** Audio player callbacks (shared library). */
typealias AudioCallBack = com.example.libxhnet.AudioCallBack
