package britetec.com.xinghuo_daying.utlis

/** The earlier version's name for PermissionUtlis, which the program has as com.example.libxhutils.utils.PermissionUtlis. */
typealias PermissionUtlis = com.example.libxhutils.utils.PermissionUtlis
