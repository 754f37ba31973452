// Stand-in for the 4399 SDK's recharge order: the amount and goods of one recharge.
package cn.m4399.recharge;

public class RechargeOrder {
	private final String amount;
	private final String goods;

	public RechargeOrder(String amount, String goods) {
		this.amount = amount;
		this.goods = goods;
	}

	public String getGoods() {
		return goods;
	}

	@Override
	public String toString() {
		return "amount=" + amount + " goods=" + goods;
	}
}
