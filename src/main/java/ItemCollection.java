/**
 * Grows an array of DirectoryNode by one slot for each addItem, copying the old entries over
 * first; getItems returns that array itself, and getItem returns null for indexes past the end.
 */
public class ItemCollection {

Placeholder ph;
DirectoryNode[] items;
 
    public ItemCollection(Placeholder ph) {
       items = new DirectoryNode[0];
       this.ph = ph;
    }


   public void addItem(DirectoryNode fmt){
       DirectoryNode [] tmpItems = new DirectoryNode[items.length + 1 ];
       System.arraycopy(items, 0, tmpItems, 0, items.length);
       tmpItems[tmpItems.length - 1] = fmt;
       items = tmpItems; 
   }
 
   public DirectoryNode[] getItems(){
       return items;
   }
 
   public DirectoryNode getItem(int index){
       if (index < items.length)
           return items[index];
       else
           return null;
   }
 
}
