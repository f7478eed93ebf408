/*
 * Abstract base for the library's Android content providers; it adds nothing yet.
 */
package com.caldenex.component.datarequest.database;

import android.content.ContentProvider;

public abstract class BaseContentProvider  extends ContentProvider{





}
