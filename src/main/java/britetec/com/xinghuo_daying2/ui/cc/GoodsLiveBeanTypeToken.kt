package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.GoodsLiveBean1
import com.google.gson.reflect.TypeToken

// Gson解析GoodsLiveBean1时使用的类型
class GoodsLiveBeanTypeToken : TypeToken<GoodsLiveBean1>()
