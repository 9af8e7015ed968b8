package com.commonplatform.idatabase;

// SKELETON: generated placeholder, to be rewritten
public class DatabaseException extends RuntimeException {
}
