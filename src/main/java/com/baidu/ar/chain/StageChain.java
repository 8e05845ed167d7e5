/*
 * Builds a linear chain of stages in append order, links each new stage to the previous last one
 * through then, and cancels them together.
 */
package com.baidu.ar.chain;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作链链接实现.
 */
public class StageChain implements ChainLink {

    /**
     * 环节列表
     */
    private List<Stage<?, ?>> stages = new ArrayList<Stage<?, ?>>();

    public StageChain(Stage root) {
        append(root);
    }

    /**
     * 启动新的工作链.
     *
     * @param in    输入数据
     * @param stage 首个工作环节
     * @return 返回一个工作链链接
     */
    public static <InT, OutT> ChainLink startChain(Stage<InT, OutT> stage, InT in) {
        // The root is started before it is wrapped. If it finishes at once, its result is kept and
        // replayed by propagate when the next stage is appended.
        stage.start(in);
        return new StageChain(stage);
    }

    @Override
    public void cancel() {
        for (Stage<?, ?> stage : stages) {
            stage.cancel();
        }
    }

    @Override
    public ChainLink append(Stage<?, ?> stage) {
        if (!stages.isEmpty()) {
            ((Stage) stages.get(stages.size() - 1)).then(stage);
        }
        stages.add(stage);
        return this;
    }

}
