/*
 * Plain holder of three strings. Its only constructor sets assemblyitems and count and leaves rank
 * null until setRank is called.
 */
package braverex.sbl.braverex.model;

/**
 * Not Serializable. With no no-argument constructor, every instance must be created with both
 * constructor strings.
 */
public class DeletionModel {

	private String rank;
	private String assemblyitems;
	private String count;



	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public DeletionModel(String assemblyitems, String count) {
		super();
		this.assemblyitems = assemblyitems;
		this.count = count	;

	}

	public String getAssemblyitems() {
		return assemblyitems;
	}

	public void setAssemblyitems(String assemblyitems) {
		this.assemblyitems = assemblyitems;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
