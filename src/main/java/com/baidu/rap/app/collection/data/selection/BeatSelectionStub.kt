/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.rap.app.collection.data.selection

class BeatSelectionStub
