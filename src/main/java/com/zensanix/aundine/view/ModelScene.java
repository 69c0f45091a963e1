package com.zensanix.aundine.view;

import com.zensanix.aundine.handling.Mapper;
import com.zensanix.aundine.handling.Valued;
import com.zensanix.aundine.model.Value;
import com.zensanix.aundine.view.model.LayeredImage;

/**
* Base class for presentational components bound to a Value state.
*/
public abstract class ModelScene extends ScenePanel implements Mapper, Valued
{
    protected Value model;

    protected ModelScene(LayeredImage sceneModel, Value model)
    {
        super(sceneModel);
        this.model = model;
    }

    /**
    * Get the cell state
    * @return Value State
    */
    public Value getModel()
    {
        // Subclasses bring the model up to date before it is returned, so getValue() also gets a
        // current model.
        refresh();
        return model;
    }

    /*
    *   Sets the model, updates the view from it and runs the attached tasks.
    */
    public Object setModel(Value model)
    {
        // The field is assigned before applyModel() so the view reads the new model, and tasks are
        // queued only after the view is updated.
        this.model = model;
        applyModel();
        runTasks();
        return this;
    }

    /**
    * Brings the model up to date before it is returned.
    */
    protected abstract void refresh();

    /**
    * Updates the view from the current model.
    */
    protected abstract void applyModel();


    @Override
    public Object getValue()
    {
        return getModel();
    }

    @Override
    public Object map(Object model)
    {
        // Anything other than a Value makes this cast throw ClassCastException.
        return setModel((Value) model);
    }

}
