/*
 * Bundles a beat id, a flow id and a list of sentence entities into a Parcelable so a song's
 * lyrics can be passed between Android components.
 */
package com.baidu.rap.app.songedit.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SongWordEntity implements Parcelable {

    String beatId;
    String flowId;

    private ArrayList<SentenceEntity> sentences = new ArrayList<>();

    public SongWordEntity() {

    }

    /**
     * Reads in the same order writeToParcel writes: beatId, flowId, then the sentence list;
     * changing one side without the other corrupts the data.
     */
    protected SongWordEntity(Parcel in) {
        beatId = in.readString();
        flowId = in.readString();
        sentences = new ArrayList<>();
        in.readList(sentences, SentenceEntity.class.getClassLoader());
    }

    /**
     * Copies the elements of the given list into the entity's own list, so later changes to the
     * caller's list do not affect it.
     */
    public static SongWordEntity build(ArrayList<SentenceEntity> sentences, String beatId, String flowId) {
        SongWordEntity songWord = new SongWordEntity();
        songWord.beatId = beatId;
        songWord.flowId = flowId;
        songWord.sentences.clear();
        songWord.sentences.addAll(sentences);
        return songWord;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beatId);
        dest.writeString(flowId);
        dest.writeList(sentences);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongWordEntity> CREATOR = new Creator<SongWordEntity>() {
        @Override
        public SongWordEntity createFromParcel(Parcel in) {
            return new SongWordEntity(in);
        }

        @Override
        public SongWordEntity[] newArray(int size) {
            return new SongWordEntity[size];
        }
    };


}
