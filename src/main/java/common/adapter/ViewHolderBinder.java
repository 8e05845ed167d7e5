/*
 * Contract for pushing one data item at a list position into a holder.
 */
package common.adapter;

public interface ViewHolderBinder<MODEL> {
    void onBindViewHolder(MODEL data, int position);
}
