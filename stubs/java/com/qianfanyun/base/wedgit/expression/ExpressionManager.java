// Stand-in for the maker's expression store (qianfanyun base library): the groups downloaded so far (none here).
package com.qianfanyun.base.wedgit.expression;

import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.ArrayList;
import java.util.List;

public class ExpressionManager {
    private static final ExpressionManager instance = new ExpressionManager();
    private final List<ExpressionClassification> classifications = new ArrayList<>();

    public static ExpressionManager getInstance() {
        return instance;
    }

    public List<ExpressionClassification> getClassifications() {
        return classifications;
    }

    /** Where downloaded smiles are stored; other smile paths are the app's own images. */
    public static final String SMILE_DIR = android.app.ActivityThread.currentApplication().getFilesDir().getAbsolutePath() + "/smile/";
}
