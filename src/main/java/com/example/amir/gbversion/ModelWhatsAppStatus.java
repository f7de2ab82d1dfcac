/*
 * Serializable record for one status file: its type, path, name, view type and list position. It
 * also has an isChecked selection flag, which starts false and is not set by the constructor.
 * toString prints only type, path and name.
 */
package com.example.amir.gbversion;

import java.io.Serializable;

public class ModelWhatsAppStatus implements Serializable {
    public int fileType;
    public String filePath;
    public String fileName;
    //used for viewType images and videos
    public int viewType;

    public int positionInList;


    public boolean isChecked = false ;

    public ModelWhatsAppStatus(int fileType, String filePath, String fileName, int viewType, int positionInList) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.fileName = fileName;
        this.viewType = viewType;
        this.positionInList = positionInList;
    }

    @Override
    public String toString() {
        return "ModelStatus{" +
                "fileType=" + fileType +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
