/*
 * Converts a three-level selection tree, held in a multi-type list, into ModuleData objects. Each
 * ParentItem11 becomes a book, its ChildItem11 entries become Module records, and their
 * GrandChildItem11 entries become ModuleCatalog records. Books and modules are dropped when their
 * getIsModuleChecked_1_2_3 status is 1. Catalogs are kept only when isChecked is true.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.Module
import com.example.libxhnet.oldapi.bean.ModuleCatalog
import com.example.libxhnet.oldapi.bean.ModuleData

//把 isModuleChecked_1_2_3 != 1 的 module 转换成 List<ModuleData>
object Ky2Data {

    fun getModuleDataList(listData: List<MultiItemEntity>): List<ModuleData> {
        // Other row types in the list are ignored, so each book starts from a ParentItem11 and the
        // child lists it holds.
        val mutableList = listData.filter { it is ParentItem11 }
        val mutableList1 = mutableList.filter { (it as ParentItem11).getIsModuleChecked_1_2_3() != 1 }
        val moduleDataList = mutableList1.map {
            getModuleData(it as ParentItem11)
        }
        return moduleDataList
    }

    private fun getModuleData(item: ParentItem11): ModuleData {
        val data = ModuleData()
        data.bookKey = item.key
        data.bookName = item.title
        data.img = item.img

        val childList = item.childList.filter { childItem ->
            childItem.getIsModuleChecked_1_2_3() != 1
        }

        val list: List<Module> = childList.map { childItem: ChildItem11 ->

            val module = Module()
            module.supportName = childItem.moduleName
            module.supportType = childItem.type
            module.intelligentSupportingModuleKey = childItem.key

            module.catalog = getModuleCatalogs(childItem)

            // Every entry that survives the filters is sent as selected, so unselected modules and
            // catalogs are left out rather than flagged false.
            module.selected = true

            module
        }
        data.module = list
        return data

    }

    private fun getModuleCatalogs(childItem: ChildItem11): List<ModuleCatalog> {
        val grandChildList = childItem.grandChildList.filter {  grandChildItem->
            grandChildItem.isChecked
        }
        val list = grandChildList.map { grandChildItem ->
            val moduleCatalog = ModuleCatalog()
            moduleCatalog.catalogName = grandChildItem.name
            moduleCatalog.intelligentSupportingCatalogKey = grandChildItem.key
            moduleCatalog.selected = true
            moduleCatalog
        }
        return list
    }

}
