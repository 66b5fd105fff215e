/**
 * Builds the model, then the view around it; field order matters since the view needs the model.
 */
class Controller {
    private Model model = new Model(this);
    private View  view  = new View(this, model);
    
    public Controller() {}
}
