/*
 * Keeps the feed's models in list order and, beside them, a list of the linkage entities of the
 * models that have one. mIndexMapping links a model's position to its entity's position and is
 * rebuilt on each removal. When de-duplication is on, models whose mTplId was already seen are
 * rejected, and removal frees the id again. clear resets the models, the mapping, the entity list
 * and the id set together, so a cleared list accepts previously seen ids.
 */
package com.baidu.rap.app.feed.framework;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * data list
 *
 */
public class FeedDataList extends ArrayList<FeedModel> {
    /**
     * mapping from feed item index to linkage entity index
     */
    @Deprecated
    private HashMap<Integer, Integer> mIndexMapping = new HashMap<>();

    /**
     * FeedDataList state
     */
    private boolean mIsSynData = false;
    /**
     * enable id de-duplication
     */
    private boolean mIsRemoveRepetition = false;
    /**
     * model id set
     */
    private Set<String> mFeedModelIdSet = new HashSet<>();

    /**
     * Holds only non-null entities, in the order their models were appended.
     */
    private FeedLinkageDataList mLinkageEntityList = new FeedLinkageDataList();

    /**
     * @return the linkage entities of the added items
     */
    public FeedLinkageDataList getLinkageEntityList() {
        return mLinkageEntityList;
    }

    @Override
    public boolean add(FeedModel item) {
        // Example: with 3 models and 1 entity, a new model with an entity maps key 3 to value 1
        // and then lands at index 3.
        if (judgeRepetition(item)) {
            return false;
        }
        FeedItemFilter linkageEntity = item.getLinkageEntity();
        if (linkageEntity != null) {
            // mapping added
            mIndexMapping.put(size(), mLinkageEntityList.size());
            mLinkageEntityList.add(linkageEntity);
        }
        return super.add(item);
    }

    @Override
    public boolean addAll(Collection<? extends FeedModel> elements) {
        int offset = size();
        Iterator<? extends FeedModel> iterator = elements.iterator();
        while (iterator.hasNext()) {
            FeedModel data = iterator.next();
            if (judgeRepetition(data)) {
                // Duplicates are removed from the caller's collection itself, so it must support
                // Iterator.remove, and super.addAll then adds only the survivors.
                iterator.remove();
                continue;
            }
            if (data.getLinkageEntity() != null) {
                mIndexMapping.put(offset, mLinkageEntityList.size());
                mLinkageEntityList.add(data.getLinkageEntity());
                // offset counts only the kept models, so each key equals the index the model will
                // have once super.addAll appends it.
                ++offset;
            } else {
                ++offset;
            }
        }
        return super.addAll(elements);
    }

    @Override
    public void add(int index, FeedModel element) {
        if (judgeRepetition(element)) {
            return;
        }
        // Models without an entity are inserted without touching the mapping or the entity list.
        if (element != null && element.getLinkageEntity() != null) {
            mIndexMapping.put(index, mLinkageEntityList.size());
            mLinkageEntityList.add(index, element.getLinkageEntity());
        }
        super.add(index, element);
    }

    @Override
    public FeedModel remove(int index) {
        // The mapping is keyed by the position before removal, so it must be read before
        // super.remove. Later items and their linkage entities then move up one place.
        Integer linkageEntityIndex = mIndexMapping.remove(index);
        if (linkageEntityIndex != null) {
            mLinkageEntityList.remove(linkageEntityIndex.intValue());
        }
        FeedModel model = super.remove(index);
        // Example: mapping {0:0, 2:1, 5:2} and remove(2) drop entity 1, then key 5 becomes 4 and
        // value 2 becomes 1, giving {0:0, 4:1}.
        HashMap<Integer, Integer> shiftedMapping = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : mIndexMapping.entrySet()) {
            int value = entry.getValue();
            shiftedMapping.put(entry.getKey() > index ? entry.getKey() - 1 : entry.getKey(),
                    linkageEntityIndex != null && value > linkageEntityIndex ? value - 1 : value);
        }
        mIndexMapping = shiftedMapping;
        // Freeing the id lets a model with the same id be added again later.
        mFeedModelIdSet.remove(model.mTplId);
        return model;
    }

    /**
     * if enable id de-duplication, intercept only it has id
     */
    private boolean judgeRepetition(FeedModel item) {
        // Set.add returns false when the id is already present, which marks a duplicate; a
        // non-duplicate's id is recorded by this check itself, and models with an empty id are
        // never rejected.
        if (mIsRemoveRepetition && !TextUtils.isEmpty(item.mTplId)) {
            return !mFeedModelIdSet.add(item.mTplId);
        }
        return false;
    }

    public int indexOfBaseEntityList(FeedItemFilter baseEntity) {
        return mLinkageEntityList.indexOf(baseEntity);
    }

    @Override
    public void clear() {
        mIndexMapping.clear();
        mLinkageEntityList.clear();
        mFeedModelIdSet.clear();
        super.clear();
    }

    public boolean isSynData() {
        return mIsSynData;
    }

    public void setSynData(boolean isSynData) {
        this.mIsSynData = isSynData;
    }

    public void setRemoveRepetitionState(boolean enabled) {
        mIsRemoveRepetition = enabled;
    }

    /**
     * Turns an entity position into a model position by scanning the models for the first whose
     * entity accepts the entity at that position; -1 when the position is out of range or no model
     * matches.
     */
    public int getOriginalPosition(int position) {
        if (position >= 0 && position < mLinkageEntityList.size()) {
            FeedItemFilter entity = mLinkageEntityList.get(position);
            for (int index = 0; index < size(); index++) {
                FeedItemFilter linkageEntity = get(index).getLinkageEntity();
                if (linkageEntity != null && linkageEntity.accept(entity)) {
                    return index;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }
}
