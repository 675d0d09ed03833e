/*
 * Pairs a catalog list with a resource list, both starting empty.
 */
package com.example.libxhnet.oldapi.bean

class Catalogue {

    var catalogList = ArrayList<Catalog>()
    var resouceList = ArrayList<ResourceListBean>()
}
