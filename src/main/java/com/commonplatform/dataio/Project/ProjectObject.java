package com.commonplatform.dataio.Project;

// SKELETON: generated placeholder, to be rewritten
public abstract class ProjectObject {
    public void addItem(com.commonplatform.dataio.Project.ProjectObject a0) {

    }
    public void checkValid() {

    }
    public String generateNewItemName(String a0, String a1) {
        return null;
    }
    public Object getCreationDate() {
        return null;
    }
    public String getCreator() {
        return null;
    }
    public java.io.File getFile() {
        return null;
    }
    public com.welvitix.DocumentType getItemType() {
        return null;
    }
    public java.util.List<com.commonplatform.dataio.Project.ProjectObject> getItems() {
        return null;
    }
    public Object getModifiedDate() {
        return null;
    }
    public String getModifier() {
        return null;
    }
    public String getName() {
        return null;
    }
    public String getNotes() {
        return null;
    }
    public String getParent() {
        return null;
    }
    public com.commonplatform.dataio.Project.ProjectObject getParentObject() {
        return null;
    }
    public String getPath() {
        return null;
    }
    public com.commonplatform.dataio.Project.Project getProject() {
        return null;
    }
    public boolean isModified() {
        return false;
    }
    public boolean isReference() {
        return false;
    }
    public boolean isValid() {
        return false;
    }
    public void setFolder(boolean a0) {

    }
    public void setItemType(com.welvitix.DocumentType a0) {

    }
    public void setModified(boolean a0) {

    }
    public void setNotes(String a0) {

    }
    public void setOpen(boolean a0) {

    }
}
