/*
 * Callback carrying one int position, shared by both teacher adapters.
 */
package britetec.com.xinghuo_daying.widegt;

interface OnClick {
    public void onClick(int position);
}
