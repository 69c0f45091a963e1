package com.zensanix.aundine.view;

import com.zensanix.aundine.core.binding.Bindable;
import com.zensanix.aundine.core.binding.Supplier;
import com.zensanix.aundine.core.model.cell.Cell;
import com.zensanix.aundine.view.model.LayeredImage;

/**
* Base class for presentational components bound to a Cell state.
*/
public abstract class ModelScene extends ScenePanel implements Bindable, Supplier
{
    protected Cell model;

    protected ModelScene(LayeredImage sceneModel, Cell model)
    {
        super(sceneModel);
        this.model = model;
    }

    /**
    * Get the cell state
    * @return Cell State
    */
    public Cell getModel()
    {
        // Subclasses bring the model up to date before it is returned, so getContent() also gets a
        // current model.
        refresh();
        return model;
    }

    /*
    *   Sets the model, updates the view from it and runs the attached tasks.
    */
    public Object setModel(Cell model)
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
    public Object getContent()
    {
        return getModel();
    }

    @Override
    public Object bind(Object model)
    {
        // Anything other than a Cell makes this cast throw ClassCastException.
        return setModel((Cell) model);
    }

}
